/*
 * Encrypts text with an RSA public key given as Base64 X.509 text. The key is decoded and parsed,
 * the UTF-8 bytes are cut into PKCS#1 blocks, and the cipher blocks are joined and returned as
 * Base64.
 */
package com.syvavex.framework.util.cryptEx;

import android.util.Log;

import com.syvavex.framework.util.CryptUtils;
import com.syvavex.framework.util.crypt.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {

	private static final String sLogTag = RSAUtil.class.getSimpleName();

	/**
	 * 用公钥加密字符串(UTF-8)，按块加密(每块 keysize/8-11 字节，1024 位为 117)，结果拼接后转 Base64
	 *
	 * @param data      明文，例如整段 json
	 * @param base64Key X.509 公钥的 Base64 文本，其中的换行(\r)等空白会先去掉
	 * @return 密文的 Base64；密钥或加密出错时返回 null
	 */
	public static String encryptByPublicKeyFormString(String data, String base64Key) {
		try {
			byte[] keyBytes = Base64.decode(base64Key.replaceAll("\\s", ""));
			RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(keyBytes));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);

			// Modulus bytes minus the 11 bytes PKCS#1 padding needs; a 2048-bit key gives 256 - 11
			// = 245.
			int blockSize = (publicKey.getModulus().bitLength() + 7) / 8 - 11;
			byte[] plain = data.getBytes(StandardCharsets.UTF_8);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Empty data runs no block at all.
			for (int offset = 0; offset < plain.length; offset += blockSize) {
				int len = Math.min(blockSize, plain.length - offset);
				// Each output block is as long as the modulus: 300 bytes under a 1024-bit key
				// split 117, 117, 66 and give 3 × 128 = 384 bytes.
				byte[] block = cipher.doFinal(plain, offset, len);
				out.write(block, 0, block.length);
			}
			return CryptUtils.base64Encode(out.toByteArray());
		} catch (GeneralSecurityException e) {
			Log.e(sLogTag, "encryptByPublicKeyFormString failed", e);
			return null;
		}
	}
}
