package decoder.queue;

import callback.BoundCallback;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.util.Assertions;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

/**
 * {@link SubtitleDecoder} base class,核心机制在于提供了 {@link PriorityQueue ordered} 的input缓存。
 * <p> subclasses需要实现 {@link #decodeInput}、{@link #hasPendingOutput()} 和 {@link #createCues()} 方法。
 * <p> 实现类可以通过覆盖 {@link #flush()} 来定制行为。
 */
public abstract class BufferQueueDecoder implements SubtitleDecoder {

        /**
         * Pools and queue are filled in the constructor and shared with subclasses; buffers move
         * between them and are never reallocated.
         */
        public final ArrayDeque<InputBuffer> availableInputBuffers;
        public final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers;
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
            // until release() returns one.
            for (int i = 0; i < 2; i++) {
                availableOutputBuffers.add(new OutputBuffer(new BoundCallback(this, 8)));
            }
            queuedInputBuffers = new PriorityQueue<>();
        }

        @Override
        public void release() {
        }

        @Override
        public final SubtitleInputBuffer dequeueInputBuffer() {
            // Only one input may be outstanding; a second dequeue before queueInputBuffer fails
            // this check.
            Assertions.checkState(currentInput == null);
            if (availableInputBuffers.isEmpty()) {
                return null;
            }
            InputBuffer inputBuffer = availableInputBuffers.pollFirst();
            currentInput = inputBuffer;
            return inputBuffer;
        }

        @Override
        public final void queueInputBuffer(SubtitleInputBuffer buffer) {
            // Only the buffer handed out by the last dequeueInputBuffer is accepted.
            Assertions.checkArgument(buffer == currentInput);
            InputBuffer inputBuffer = (InputBuffer) buffer;
            // A buffer for which isDecodeOnly() is true is reset and pooled at once and never reaches the
            // decode queue.
            if (inputBuffer.isDecodeOnly()) {
                inputBuffer.clear();
                availableInputBuffers.add(inputBuffer);
            } else {
                // Increasing sequence number breaks ties in compareTo, so inputs with equal timeUs
                // decode in submission order.
                inputBuffer.queueOrder = nextInputIndex++;
                queuedInputBuffers.add(inputBuffer);
            }
            currentInput = null;
        }

        @Override
        public SubtitleOutputBuffer dequeueOutputBuffer() {
            // With no free output buffer nothing is dequeued, so queued inputs wait untouched.
            if (availableOutputBuffers.isEmpty()) {
                return null;
            }
            while (!queuedInputBuffers.isEmpty()) {
                // The queue is ordered by timeUs, so the first buffer later than the position means
                // every remaining one is later too.
                if (queuedInputBuffers.peek().timeUs > lastTimeUs) {
                    break;
                }
                InputBuffer inputBuffer = queuedInputBuffers.poll();
                // An end-of-stream input yields an end-of-stream output carrying no cues.
                if (inputBuffer.isEndOfStream()) {
                    SubtitleOutputBuffer outputBuffer = availableOutputBuffers.pollFirst();
                    outputBuffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
                    inputBuffer.clear();
                    availableInputBuffers.add(inputBuffer);
                    return outputBuffer;
                }
                decodeInput(inputBuffer);
                // When decoding gives no output, the input is recycled and the loop tries the next
                // one; at most one output is returned per call.
                if (hasPendingOutput()) {
                    SubtitleCues subtitle = createCues();
                    SubtitleOutputBuffer outputBuffer = availableOutputBuffers.pollFirst();
                    outputBuffer.setContent(
                            inputBuffer.timeUs,
                            subtitle,
                            Long.MAX_VALUE);
                    inputBuffer.clear();
                    availableInputBuffers.add(inputBuffer);
                    return outputBuffer;
                }
                inputBuffer.clear();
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
            // their own release(). An override that skips this method leaves queued inputs out of the
            // pool.
            nextInputIndex = 0;
            lastTimeUs = 0;
            while (!queuedInputBuffers.isEmpty()) {
                InputBuffer inputBuffer = queuedInputBuffers.poll();
                inputBuffer.clear();
                availableInputBuffers.add(inputBuffer);
            }
            if (currentInput != null) {
                currentInput.clear();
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
         * Ordering: end-of-stream buffers sort after all others, then by timeUs, then by queueOrder.
         * Example: timeUs 100 before timeUs 200; equal timeUs with queueOrder 3 before 5.
         */
        public static final class InputBuffer extends SubtitleInputBuffer implements Comparable {

            /** 入队顺序，时间戳相同时用于排序*/
            public long queueOrder;

            @Override
            public final int compareTo(Object o) {
                InputBuffer other = (InputBuffer) o;
                if (this.isEndOfStream() != other.isEndOfStream()) {
                    return this.isEndOfStream() ? 1 : -1;
                } else {
                    long delta = this.timeUs - other.timeUs;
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

        public static final class OutputBuffer extends SubtitleOutputBuffer {

            public final DecoderOutputBuffer.Owner<BufferQueueDecoder.OutputBuffer> owner;

            public OutputBuffer(BoundCallback owner) {
                this.owner = owner;
            }

            // 清空自身并放回解码器的可用输出buffer队列
            @Override
            public final void release() {
                // The owner's target is the decoder that created this buffer; each release() call adds
                // the buffer to its pool once, so calling it twice pools it twice.
                BufferQueueDecoder decoder = (BufferQueueDecoder) ((BoundCallback) owner).target;
                clear();
                decoder.availableOutputBuffers.add(this);
            }
        }
}
