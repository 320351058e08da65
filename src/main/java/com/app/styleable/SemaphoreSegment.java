/*
 * A segment in a chain of semaphore segments that holds a fixed number of atomic slots. When a
 * waiter in a slot is cancelled, its slot is marked taken and the base class cleans up previous
 * links.
 */
package com.app.styleable;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

public final class SemaphoreSegment extends SegmentBase<SemaphoreSegment> {
   /**
    * The array length comes from the same segmentSize() value that getMaxSlots returns, so slot
    * indexes stay within the array.
    */
   public final AtomicReferenceArray slots = new AtomicReferenceArray<>(SemaphoreConstants.segmentSize());

   public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
      super(id, prev, pointers);
   }

   @Override
   public int getMaxSlots() {
      return SemaphoreConstants.segmentSize();
   }

   public final AtomicReferenceArray getSlots() {
      return this.slots;
   }

   @Override
   public void onSlotCancelled(int index, Throwable cause, CoroutineContext context) {
      // The cancelled slot is overwritten with the taken marker before cleanPrev is called on the
      // base.
      this.getSlots().set(index, SemaphoreConstants.takenMarker());
      this.cleanPrev();
   }

   @Override
   public String toString() {
      return "SemaphoreSegment[id=" + this.id + ", hashCode=" + this.hashCode() + ']';
   }
}
