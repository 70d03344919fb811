/*
 * Names the events that go through MyListEventsPublisher; REFRESH is the only one, and
 * MyListViewModel sends it when its data is invalidated.
 */
package br.jalvenex.play.mylist;

public enum MyListEvents {
    REFRESH
}
