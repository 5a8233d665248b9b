/*
 * Wraps sensitive bytes, taken either from an array as given or from text encoded as UTF-8, with
 * the encoder's buffer zeroed afterwards. It reads the bytes back as chars, measures up to the
 * first zero byte, and deep-copies the array on clone. The bytes field is transient, so Java
 * serialization leaves it out.
 */
package app.model;

import com.google.common.base.Charsets;

import app.util.Encodings;

import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

public final class SecureBuffer implements Serializable, Cloneable {
    public transient byte[] bytes;
    public String text = null;

    public SecureBuffer(byte[] bytes) {
        this.bytes = bytes;
    }

    public SecureBuffer(String text) {
        Charset encoding = Charsets.UTF_8;
        CharBuffer cbuf = CharBuffer.wrap(text);
        ByteBuffer b = encoding.encode(cbuf);
        // Sized by remaining() so only the encoded bytes are copied, not any spare capacity of the
        // buffer.
        this.bytes = new byte[b.remaining()];
        b.get(this.bytes);
        Charset defaultCharset = Encodings.DEFAULT_CHARSET;
        // wipe the intermediate buffer so the text does not linger in memory
        Arrays.fill(b.array(), (byte) 0);

        ((Buffer) b).clear();
    }

    public final String asString() {
        int length = 0;
        if (this.bytes != null) {
            length = this.bytes.length;
        }
        char[] c = new char[length];
        for (int i = 0; i < length; i++) {
            // Each byte becomes one char by a plain cast, without charset decoding; a null array
            // gives an empty string.
            c[i] = (char) this.bytes[i];
        }
        return new String(c);
    }

    public final int nullTerminatedLength() {
        int i;
        int length = 0;
        if (this.bytes != null) {
            length = this.bytes.length;
        }
        for (i = 0; i < length; i++) {
            if (this.bytes[i] == (byte) 0) {
                break;
            }
        }
        // Index of the first zero byte, or the full length if none; for {65, 66, 0, 67} it returns
        // 2, and a null array gives 0.
        return i;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        try {
            SecureBuffer copy = (SecureBuffer) super.clone();
            int length = this.bytes.length;
            copy.bytes = new byte[length];
            // A fresh array keeps the copy's bytes apart from this buffer's.
            System.arraycopy(this.bytes, 0, copy.bytes, 0, length);
            return copy;
        } catch (CloneNotSupportedException e) {
            return new SecureBuffer(new byte[0]);
        }
    }
}
