package com.pridato.shoppingguide.network;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameters: every value is Base64 encoded, and the pairs are signed with the MD5 of
 * "k1=v1&k2=v2..." in key order.
 */
public class ApiParamUtil {

    public static String encode(String value) {
        try {
            return Base64.encodeToString(value.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param pairs name, value, name, value... (values as they are, encoded here)
     * @return the signed parameters
     */
    public static Map<String, String> params(Context context, String... pairs) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], encode(pairs[i + 1]));
        }
        return signParams(params, context);
    }

    /**
     * @return the encoded pairs plus "sign"
     */
    public static Map<String, String> signParams(Map<String, Object> params, Context context) {
        Map<String, String> signed = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            signed.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(entry.getKey()).append('=').append(entry.getValue());
        }
        signed.put("sign", md5(content.toString()));
        return signed;
    }

    private static String md5(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
