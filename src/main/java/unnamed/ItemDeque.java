/*
 * Keeps items in a circular array: item i sits at (head + i) modulo the array length, so adding at
 * the front or removing the first item only moves head, while other inserts and removals shift the
 * later items one slot.
 */
package unnamed;

import java.util.AbstractList;
import java.util.NoSuchElementException;

/**
 * A list kept in a circular array, so that items are added and removed cheaply at both ends.
 */
public class ItemDeque<E> extends AbstractList<E> {
    public int size;
    private Object[] elements;
    /**
     * Array slot of item 0; grow resets it to 0.
     */
    private int head;

    public ItemDeque() {
        this(10);
    }

    public ItemDeque(int initialCapacity) {
        elements = new Object[initialCapacity];
    }

    @Override
    public int size() {
        return size;
    }

    /**
     * The number of items (same as size).
     */
    public int count() {
        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        checkIndex(index, size);
        return (E) elements[position(index)];
    }

    @Override
    @SuppressWarnings("unchecked")
    public E set(int index, E element) {
        checkIndex(index, size);
        int position = position(index);
        E old = (E) elements[position];
        elements[position] = element;
        return old;
    }

    @Override
    public void add(int index, E element) {
        checkIndex(index, size + 1);
        grow(size + 1);
        // Walks from the end so each item moves one slot up before its old slot is overwritten.
        for (int i = size; i > index; i--) {
            elements[position(i)] = elements[position(i - 1)];
        }
        elements[position(index)] = element;
        size++;
        modCount++;
    }

    @Override
    public E remove(int index) {
        E old = get(index);
        if (index == 0) {
            elements[head] = null;
            head = (head + 1) % elements.length;
        } else {
            for (int i = index; i < size - 1; i++) {
                elements[position(i)] = elements[position(i + 1)];
            }
            // Clears the vacated last slot so the array keeps no stale reference.
            elements[position(size - 1)] = null;
        }
        size--;
        modCount++;
        return old;
    }

    public void addFirst(E element) {
        grow(size + 1);
        // Adding the length keeps the result non-negative: with head 0 and length 10, head becomes
        // 9.
        head = (head - 1 + elements.length) % elements.length;
        elements[head] = element;
        size++;
        modCount++;
    }

    public void addLast(E element) {
        add(size, element);
    }

    /**
     * Throws NoSuchElementException when empty.
     */
    public E removeFirst() {
        if (size == 0) throw new NoSuchElementException("Deque is empty.");
        return remove(0);
    }

    private int position(int index) {
        return (head + index) % elements.length;
    }

    private void grow(int minCapacity) {
        int length = elements.length;
        if (minCapacity <= length) return;
        // Grows by half, at least to 10: length 4 gives 10, length 20 gives 30.
        Object[] copy = new Object[Math.max(minCapacity, Math.max(length + (length >> 1), 10))];
        // Copies in index order, unwrapping the ring so item 0 lands in slot 0.
        for (int i = 0; i < size; i++) {
            copy[i] = elements[position(i)];
        }
        elements = copy;
        head = 0;
    }

    private static void checkIndex(int index, int bound) {
        if (index < 0 || index >= bound) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
    }
}
