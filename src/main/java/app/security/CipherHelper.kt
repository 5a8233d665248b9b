/*
 * Encrypts strings to URL-safe Base64 text and decrypts that text back, building a new Cipher from
 * the given transformation on each call. encrypt lets the cipher choose its own IV and, when there
 * is one, writes it before the ciphertext as "iv]ciphertext". decrypt splits at the first ']' to
 * recover that IV for init, so it expects text that encrypt produced with the same transformation
 * and key.
 */
package app.security

import android.util.Base64

import java.security.Key
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec

import kotlin.text.Charsets.UTF_8

class CipherHelper(val transformation: String) {
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(strToDecrypt: String, key: Key): String {
        val cipher: Cipher = Cipher.getInstance(transformation)
        // With limit = 2 only the first ']' splits: "abc]xyz" gives ["abc", "xyz"], while "xyz"
        // gives ["xyz"], so an IV exists only in the two-part case.
        val ivSplit = strToDecrypt.split("]",limit =2)
        val iv: String? = if (ivSplit.size == 2) ivSplit[0] else null
        // Without an IV the parameter spec is null and the cipher is initialised with the key
        // alone.
        cipher.init(Cipher.DECRYPT_MODE, key, iv?.let {
            IvParameterSpec(Base64.decode(it, Base64.URL_SAFE))
        })
        val bytes2Decrypt: String =
            strToDecrypt.split("]",limit=2)
                .let { it[if (it.size == 2) 1 else 0] }
        val encryptedBytes: ByteArray =
            Base64.decode(bytes2Decrypt, Base64.URL_SAFE)
        val decryptedBytes: ByteArray = cipher.doFinal(encryptedBytes)
        // Decoded as UTF-8, matching the encoding used in encrypt.
        return decryptedBytes.toString(UTF_8)
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(strToEncrypt: String, key: Key): String {
        val bytes2Encrypt: ByteArray = strToEncrypt.toByteArray(UTF_8)
        val cipher = Cipher.getInstance(transformation)
        // No IV is passed in, so any IV is generated by the cipher and can only be read after this
        // init.
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val iv: String? = cipher.iv?.let {
            Base64.encodeToString(
                it,
                Base64.NO_WRAP or Base64.URL_SAFE or Base64.NO_PADDING
            )
        }
        val encryptedBytes: ByteArray = cipher.doFinal(bytes2Encrypt)
        // When the cipher produced an IV, it is prepended to the ciphertext, separated by ']'
        return iv?.let {
            "$it]${Base64.encodeToString(encryptedBytes, Base64.NO_WRAP or Base64.URL_SAFE or Base64.NO_PADDING)}"
        } ?: Base64.encodeToString(
            encryptedBytes,
            Base64.NO_WRAP or Base64.URL_SAFE or Base64.NO_PADDING
        )
    }
}
