package com.kercer.kerkee.browser;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.kercer.kerkee.bridge.KCJSObject;
import com.kercer.kerkee.webview.KCWebView;

import org.json.JSONArray;
import org.json.JSONException;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for kerkee's KCJSBridge (com.kercer:kerkee, JS bridge, not served). Classes (their
 * public static methods) and objects (their public methods) are registered under a JS name; a
 * method taking (KCWebView, String...) is callable from the page as name.method(args...). The
 * page's script forwards each call to the JavaScript interface "kerkeeBridge" as
 * invoke(name, method, JSON array of args); the call runs on the main thread with the args as
 * strings (objects as their JSON text, missing ones null). Once the script has run it calls the
 * page's window.onKerkeeReady(), if defined.
 */
public class KCJSBridge {
    public static final String JS_INTERFACE = "kerkeeBridge";
    private static final Map<String, Object> sTargets = new LinkedHashMap<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void registClass(String jsObjName, Class<?> cls) {
        sTargets.put(jsObjName, cls);
    }

    public static void registJSBridgeClient(Class<?> cls) {
        registClass("jsBridgeClient", cls);
    }

    public static void registObject(KCJSObject object) {
        sTargets.put(object.getJSObjectName(), object);
    }

    public static void callJS(KCWebView webView, String js) {
        webView.evaluateJavascript(js, null);
    }

    /** The page's script: one JS object per registered name, each method forwarding to invoke. */
    public static String bridgeScript() {
        StringBuilder js = new StringBuilder("(function(){var b=window." + JS_INTERFACE + ";"
                + "function f(o,m){window[o]=window[o]||{};window[o][m]=function(){"
                + "b.invoke(o,m,JSON.stringify(Array.prototype.slice.call(arguments)));};}");
        for (Map.Entry<String, Object> target : sTargets.entrySet()) {
            for (Method method : methodsOf(target.getValue())) {
                js.append("f('").append(target.getKey()).append("','").append(method.getName()).append("');");
            }
        }
        return js.append("if(typeof window.onKerkeeReady=='function')window.onKerkeeReady();})();").toString();
    }

    private static Method[] methodsOf(Object target) {
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        boolean isStatic = target instanceof Class;
        return java.util.Arrays.stream(cls.getDeclaredMethods())
                .filter(m -> Modifier.isPublic(m.getModifiers()) && Modifier.isStatic(m.getModifiers()) == isStatic
                        && m.getParameterTypes().length > 0 && m.getParameterTypes()[0] == KCWebView.class)
                .toArray(Method[]::new);
    }

    /** The JavaScript interface each KCWebView carries. */
    public static class JSInterface {
        private final KCWebView mWebView;

        public JSInterface(KCWebView webView) {
            mWebView = webView;
        }

        @JavascriptInterface
        public void invoke(String jsObjName, String methodName, String argsJson) throws JSONException {
            Object target = sTargets.get(jsObjName);
            if (target == null) {
                return;
            }
            JSONArray args = new JSONArray(argsJson == null ? "[]" : argsJson);
            for (Method method : methodsOf(target)) {
                if (method.getName().equals(methodName)) {
                    Object[] values = new Object[method.getParameterTypes().length];
                    values[0] = mWebView;
                    for (int i = 1; i < values.length; i++) {
                        values[i] = args.isNull(i - 1) ? null : args.get(i - 1).toString();
                    }
                    Object receiver = target instanceof Class ? null : target;
                    sMainHandler.post(() -> {
                        try {
                            method.invoke(receiver, values);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e.getCause());
                        }
                    });
                    return;
                }
            }
        }
    }
}
