/*
 * Lets each Retrofit method choose between protobuf and JSON for its request and response bodies.
 * A method opts in to protobuf with the Protobuf annotation and its requestConvert or
 * responseConvert flag. Everything else falls back to Gson.
 */
package app.http;

import cn.syvefen.android.net.annotation.Protobuf;

import com.google.gson.GsonBuilder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.protobuf.ProtoConverterFactory;

public class ProtoJsonConverterFactory extends Converter.Factory {

    /**
     * Uses an empty extension registry, so protobuf extensions are not resolved when parsing.
     */
    private final Converter.Factory protoFactory = ProtoConverterFactory.createWithRegistry(com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry());
    /**
     * The Gson fallback reads and writes Date fields in the form "yyyy-MM-dd HH:mm:ss".
     */
    private final Converter.Factory gsonFactory = GsonConverterFactory.create(
            new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
    );

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The request side checks method annotations, not parameter ones. A Protobuf annotation
        // whose requestConvert is false falls through to Gson.
        for (Annotation annotation : methodAnnotations) {
            if (annotation.annotationType() == Protobuf.class) {
                Protobuf protobuf = (Protobuf) annotation;
                if (protobuf.requestConvert()) {
                    return protoFactory
                            .requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
                }
            }
        }
        return gsonFactory
                .requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // For responses Retrofit passes the method's annotations, so the same Protobuf annotation
        // is checked, here by its responseConvert flag.
        for (Annotation annotation : annotations) {
            if (annotation.annotationType() == Protobuf.class) {
                Protobuf protobuf = (Protobuf) annotation;
                if (protobuf.responseConvert()) {
                    return protoFactory
                            .responseBodyConverter(type, annotations, retrofit);
                }

            }
        }
        return gsonFactory
                .responseBodyConverter(type, annotations, retrofit);
    }
}
