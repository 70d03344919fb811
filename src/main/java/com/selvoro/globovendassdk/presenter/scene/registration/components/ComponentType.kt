package com.selvoro.globovendassdk.presenter.scene.registration.components

/** The kinds of registration field the back end's forms give (Field.type, upper-cased), and the group of document fields. */
enum class ComponentType {
    DATE,
    TEXT,
    NUMBER,
    EMAIL,
    LIST,
    DOCUMENT,
    DOCUMENT_GROUP
}
