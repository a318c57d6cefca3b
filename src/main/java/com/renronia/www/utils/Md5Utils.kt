package com.renronia.www.utils

import android.util.Base64
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * 摘要与加密
 */
object Md5Utils {

    /**
     * MD5 摘要，32 位小写十六进制
     */
    fun digest(str: String): String {
        val bytes = MessageDigest.getInstance("MD5").digest(str.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }

    /**
     * RSA 公钥加密
     * @param data 明文
     * @param publicKey Base64 编码的 X.509 公钥
     * @return Base64 编码的密文，公钥无效时为 null
     */
    fun encryptByPublicKey(data: String, publicKey: String?): String? {
        if (publicKey.isNullOrEmpty()) return null
        return try {
            val keyBytes = Base64.decode(publicKey, Base64.DEFAULT)
            val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            Logger.d("encryptByPublicKey error--->${e.message}")
            null
        }
    }
}
