/*
 * Stores a target object and an int kind in public final fields, and serves as the owner that
 * decoder output buffers are handed back to.
 */
package callback;

import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;

/**
 * The owner handed to a decoder's output buffers: the decoder ({@code target}) that takes them
 * back. {@code kind} says which of the target's methods it stands for.
 */
public final class BoundCallback implements DecoderOutputBuffer.Owner {

    public final Object target;
    public final int kind;

    public BoundCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void releaseOutputBuffer(DecoderOutputBuffer outputBuffer) {
        outputBuffer.release();
    }
}
