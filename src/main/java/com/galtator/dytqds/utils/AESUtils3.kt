package com.galtator.dytqds.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the fields the app sends protected (mobile, password, the saved-place id of a delete):
 * AES/ECB/PKCS5Padding with a fixed 16-byte key, result in Base64 without line breaks.
 * The server decrypts with the same key.
 */
object AESUtils3 {
    const val KEY = "GaltatorDytqds16"

    @JvmStatic
    fun encryptByte2Base64(content: String): String {
        // The output is the UTF-8 length rounded up to the next 16-byte block, e.g. 11 bytes give
        // 16 and 16 bytes give 32, and Base64 then adds about a third.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(KEY.toByteArray(Charsets.UTF_8), "AES"))
        return Base64.encodeToString(cipher.doFinal(content.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
