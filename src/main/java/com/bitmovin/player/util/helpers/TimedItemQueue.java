/*
 * Stores items at long positions and hands them to a listener as playback advances. emitUntil
 * dispatches every stored item between the last position and the new one, then records the new
 * position. seek moves the position and resumes. While paused or after reset, emitUntil only
 * records the target. Dispatch runs inside the queue's lock.
 */
package com.bitmovin.player.util.helpers;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TimedItemQueue<T> {
  private TreeMap<Long, List<T>> items;
  /**
   * -1 means no start position yet, so the next emitUntil only records its target.
   */
  private long seekPosition = -1;
  private boolean seekPositionPending = true;
  private boolean paused = false;
  private ItemListener<T> listener;

  public TimedItemQueue() {
    items = new TreeMap<>();
  }

  public synchronized void seek(long toPosition) {
    seekPosition = toPosition;
    seekPositionPending = true;
    this.resume();
  }

  public synchronized void emitUntil(long toPosition) {
    if (paused || seekPosition == -1) {
      // Marks the start as pending when the target moved, so the next active call includes items
      // exactly at that position.
      seekPositionPending |= toPosition != seekPosition;
      seekPosition = toPosition;
      return;
    }

    if (items.isEmpty()) {
      return;
    }

    // dispatch all items from the last position up to the new one
    ConcurrentSkipListMap<Long, List<T>> itemsForPosition = new ConcurrentSkipListMap(items.subMap(seekPosition, seekPositionPending, toPosition, true));
    while (!itemsForPosition.isEmpty()) {
      Map.Entry<Long, List<T>> itemsAtPosition = itemsForPosition.pollFirstEntry();
      for (T item : itemsAtPosition.getValue()) {
        dispatch(itemsAtPosition.getKey(), item);
      }
    }
    seekPosition = toPosition;
    seekPositionPending = false;
  }

  public synchronized void resume() {
    paused = false;
  }

  public synchronized void reset() {
    seekPosition = -1;
  }

  public synchronized void clear() {
    items.clear();
  }

  public void setListener(ItemListener<T> listener) {
    this.listener = listener;
  }

  private void dispatch(long position, T item) {
    if (listener == null) {
      return;
    }
    listener.onItem(position, item);
  }

  public synchronized void pause() {
    paused = true;
  }

  /**
   * Several items may share a position; they are dispatched in insertion order.
   */
  public synchronized void add(long toPosition, T item) {
    List<T> itemsAtPosition = items.get(toPosition);
    if (itemsAtPosition == null) {
      itemsAtPosition = new CopyOnWriteArrayList<>();
      items.put(toPosition, itemsAtPosition);
    }
    itemsAtPosition.add(item);
  }

  public interface ItemListener<T> {
    void onItem(long timeStamp, T item);
  }
}
