/*
 * Resolves a plugin method by name and invokes it on the ReaderPluginApi singleton, remembering
 * each successful lookup in methodCache; ReaderManager.dispatchMethod reaches it through the
 * static instance field.
 */
package app.reader;

import android.text.TextUtils;

import com.baidu.searchbox.reader.ReaderPluginApi;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import logging.LogLevel;
import logging.ReaderLog;

/**
 * 按名称（忽略大小写）反射调用 ReaderPluginApi 的方法，并缓存查找结果
 */
public final class ReaderMethodDispatcher implements MethodDispatcher {
    public final Map<String, Method> methodCache;
    public static ReaderMethodDispatcher instance;

    public ReaderMethodDispatcher() {
        // Each construction replaces the static instance, so the most recently built dispatcher is
        // the one ReaderManager uses.
        instance = this;
        methodCache = new LinkedHashMap<>();
    }

    public Object dispatchMethod(String methodName, Object... methodParams) {
        String content = "dispatchMethod():method=" + methodName;

        if (ReaderLog.enabled) {
            ReaderLog.log(LogLevel.WARN, "ReaderMethodDispatcher", content, null);
        }

        if (TextUtils.isEmpty(methodName)) {
            return null;
        }

        Object result = null;

        try {
            // Cache keys keep the caller's casing while matching ignores case, so Foo and foo are
            // cached separately; names with no match are never cached and rescan on every call.
            Method method = methodCache.get(methodName);
            if (method == null) {
                Method[] allMethods = ReaderPluginApi.class.getMethods();
                int length = allMethods.length;
                int i = 0;
                Method readerMethod;

                while (true) {
                    if (i >= length) {
                        break;
                    }

                    readerMethod = allMethods[i];
                    // With overloads, the first public method in getMethods order wins, and Java
                    // does not specify that order.
                    if (readerMethod.getName().equalsIgnoreCase(methodName)) {
                        methodCache.put(methodName, readerMethod);
                        method = readerMethod;
                        break;
                    }

                    i++;
                }
            }

            if (method != null) {
                // Wrong argument counts or types and exceptions thrown by the target method are
                // all caught, logged and turned into a null result.
                result = method.invoke(ReaderPluginApi.getInstance(), methodParams);
            }
        } catch (Exception e) {
            ReaderLog.error("ReaderMethodDispatcher", e.toString());
        }

        return result;
    }
}
