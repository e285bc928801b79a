package app.payload;

/**
 * The root message that EncoderRegistry encodes; its fields are written by the encoder registered
 * for this class.
 */
public final class Payload {
}
