/*
 * Supplies Retrofit with a converter for each response type. Every type gets a BodyConverter,
 * whatever the annotations are. That converter reads the whole body into a string, has fastjson
 * build the requested type from it, and closes the body afterwards.
 */
package com.common.net.converter;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 用 fastjson 把响应体解析成接口方法声明的返回类型。
 */
public class ResponseConverterFactory extends Converter.Factory {

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Annotations are never consulted, so this factory claims every response type it is asked
        // about.
        return new BodyConverter(type);
    }

    private static class BodyConverter implements Converter<ResponseBody, Object> {
        private final Type type;

        BodyConverter(Type type) {
            this.type = type;
        }

        @Override
        public Object convert(ResponseBody value) throws IOException {
            try {
                return JSON.parseObject(value.string(), type);
            } finally {
                // Runs in finally, so the body is closed even when parsing throws.
                value.close();
            }
        }
    }
}
