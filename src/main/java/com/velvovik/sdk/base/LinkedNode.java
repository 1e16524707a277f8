package com.velvovik.sdk.base;

/**
 * One node of a singly linked listener list.
 */
public final class LinkedNode {
    public Object value;
    public Object next;

    public LinkedNode(Object value, Object next) {
        this.value = value;
        this.next = next;
    }
}
