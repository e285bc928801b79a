package decoder.queue;

import buffer.ReleasableBuffer;

import callback.BoundCallback;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import text.TextDecoder;
import text.TextInputBuffer;
import text.TextOutputBuffer;

import util.App;

/**
 * {@link TextDecoder} base class,核心机制在于提供了 {@link PriorityQueue ordered} 的input缓存。
 * <p> subclasses需要实现 {@link #decodeInput}、{@link #hasPendingOutput()} 和 {@link #createCues()} 方法。
 * <p> 实现类可以通过覆盖 {@link #flush()} 来定制行为。
 */
public abstract class BufferQueueDecoder implements TextDecoder {

        /**
         * Pools and queue are filled in the constructor and shared with subclasses; buffers move
         * between them and are never reallocated.
         */
        public final ArrayDeque<InputBuffer> availableInputBuffers;
        public final ArrayDeque<TextOutputBuffer> availableOutputBuffers;
        public final PriorityQueue<InputBuffer> queuedInputBuffers;

        public InputBuffer currentInput;
        public long nextInputIndex;
        public long lastTimeUs;

        public BufferQueueDecoder() {
            availableInputBuffers = new ArrayDeque<>();
            // Ten input buffers in all; once every one is held or queued, dequeueInputBuffer
            // returns null.
            for (int i = 0; i < 10; i++) {
                availableInputBuffers.add(new InputBuffer());
            }
            availableOutputBuffers = new ArrayDeque<>();
            // Only two output buffers exist, so at most two decoded results can be out at once
            // until q() returns one.
            for (int i = 0; i < 2; i++) {
                availableOutputBuffers.add(new OutputBuffer(new BoundCallback(this, 8)));
            }
            queuedInputBuffers = new PriorityQueue<>();
        }

        @Override
        public void release() {
        }

        @Override
        public final Object dequeueInputBuffer() {
            // Only one input may be outstanding; a second dequeue before queueInputBuffer fails
            // this check.
            App.checkState(currentInput == null);
            if (availableInputBuffers.isEmpty()) {
                return null;
            }
            InputBuffer inputBuffer = availableInputBuffers.pollFirst();
            currentInput = inputBuffer;
            return inputBuffer;
        }

        @Override
        public final void queueInputBuffer(TextInputBuffer buffer) {
            // Only the buffer handed out by the last dequeueInputBuffer is accepted.
            App.checkArgument(buffer == currentInput);
            InputBuffer inputBuffer = (InputBuffer) buffer;
            // A buffer for which p() is true is reset and pooled at once and never reaches the
            // decode queue.
            if (inputBuffer.p()) {
                inputBuffer.q();
                availableInputBuffers.add(inputBuffer);
            } else {
                // Increasing sequence number breaks ties in compareTo, so inputs with equal p
                // decode in submission order.
                inputBuffer.queueOrder = nextInputIndex++;
                queuedInputBuffers.add(inputBuffer);
            }
            currentInput = null;
        }

        @Override
        public TextOutputBuffer dequeueOutputBuffer() {
            // With no free output buffer nothing is dequeued, so queued inputs wait untouched.
            if (availableOutputBuffers.isEmpty()) {
                return null;
            }
            while (!queuedInputBuffers.isEmpty()) {
                // The queue is ordered by p, so the first buffer later than the position means
                // every remaining one is later too.
                if (queuedInputBuffers.peek().p > lastTimeUs) {
                    break;
                }
                InputBuffer inputBuffer = queuedInputBuffers.poll();
                // A buffer with l(4) yields an output marked k(4) carrying no cues.
                if (inputBuffer.l(4)) {
                    TextOutputBuffer outputBuffer = availableOutputBuffers.pollFirst();
                    outputBuffer.k(4);
                    inputBuffer.q();
                    availableInputBuffers.add(inputBuffer);
                    return outputBuffer;
                }
                decodeInput(inputBuffer);
                // When decoding gives no output, the input is recycled and the loop tries the next
                // one; at most one output is returned per call.
                if (hasPendingOutput()) {
                    SubtitleCues subtitle = createCues();
                    TextOutputBuffer outputBuffer = availableOutputBuffers.pollFirst();
                    outputBuffer.setContent(
                            inputBuffer.p,
                            subtitle,
                            Long.MAX_VALUE);
                    inputBuffer.q();
                    availableInputBuffers.add(inputBuffer);
                    return outputBuffer;
                }
                inputBuffer.q();
                availableInputBuffers.add(inputBuffer);
            }
            return null;
        }

        @Override
        public final void setPositionUs(long positionUs) {
            // Only records the position; decoding waits for the next dequeueOutputBuffer.
            lastTimeUs = positionUs;
        }

        @Override
        public void flush() {
            // Output buffers already handed out are not reclaimed here; they return only through
            // their own q(). An override that skips this method leaves queued inputs out of the
            // pool.
            nextInputIndex = 0;
            lastTimeUs = 0;
            while (!queuedInputBuffers.isEmpty()) {
                InputBuffer inputBuffer = queuedInputBuffers.poll();
                inputBuffer.q();
                availableInputBuffers.add(inputBuffer);
            }
            if (currentInput != null) {
                currentInput.q();
                availableInputBuffers.add(currentInput);
                currentInput = null;
            }
        }

        /** 解码输入buffer中的数据*/
        public abstract void decodeInput(InputBuffer inputBuffer);

        /** 是否有待输出的解码结果*/
        public abstract boolean hasPendingOutput();

        /** 返回解码输入的 subtitle cues*/
        public abstract SubtitleCues createCues();

        /**
         * Ordering: buffers with l(4) sort after all others, then by p, then by queueOrder.
         * Example: p 100 before p 200; equal p with queueOrder 3 before 5.
         */
        public static final class InputBuffer extends TextInputBuffer implements Comparable {

            /** 入队顺序，时间戳相同时用于排序*/
            public long queueOrder;

            @Override
            public final int compareTo(Object o) {
                InputBuffer other = (InputBuffer) o;
                if (this.l(4) != other.l(4)) {
                    return this.l(4) ? 1 : -1;
                } else {
                    long delta = this.p - other.p;
                    if (delta == 0) {
                        delta = this.queueOrder - other.queueOrder;
                        if (delta == 0) {
                            return 0;
                        }
                    }
                    return delta > 0 ? 1 : -1;
                }
            }
        }

        public static final class OutputBuffer extends TextOutputBuffer {

            public final ReleasableBuffer.Owner<BufferQueueDecoder.OutputBuffer> owner;

            public OutputBuffer(BoundCallback owner) {
                this.owner = owner;
            }

            // 清空自身并放回解码器的可用输出buffer队列
            @Override
            public final void q() {
                // The owner's target is the decoder that created this buffer; each q() call adds
                // the buffer to its pool once, so calling it twice pools it twice.
                BufferQueueDecoder decoder = (BufferQueueDecoder) ((BoundCallback) owner).target;
                c = 0;
                content = null;
                decoder.availableOutputBuffers.add(this);
            }
        }
}
