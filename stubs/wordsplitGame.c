/*
 * Stand-in for the native game library wordsplitGame (the C++ game engine is not part of
 * this repo). One JNI function for each native method that the Java code calls: each writes
 * one line, its name and arguments (a byte array as its length), to the Android log under
 * the tag "wordsplitGame" and returns.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *fmt, ...)
{
	char line[1024];
	va_list args;
	va_start(args, fmt);
	vsnprintf(line, sizeof line, fmt, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "wordsplitGame"), (*env)->NewStringUTF(env, line));
}

#define NATIVE(name) JNIEXPORT void JNICALL Java_com_cytavia_wordsplit_Natives_##name

NATIVE(initializeJNIGlobalRef)(JNIEnv *env, jclass c) { logLine(env, "initializeJNIGlobalRef"); }
NATIVE(nativeInit)(JNIEnv *env, jclass c, jint w, jint h) { logLine(env, "nativeInit %d %d", w, h); }
NATIVE(nativeRender)(JNIEnv *env, jclass c) { logLine(env, "nativeRender"); }
NATIVE(nativePause)(JNIEnv *env, jclass c) { logLine(env, "nativePause"); }
NATIVE(nativeResume)(JNIEnv *env, jclass c) { logLine(env, "nativeResume"); }
NATIVE(nativeDestroy)(JNIEnv *env, jclass c) { logLine(env, "nativeDestroy"); }
NATIVE(nativeSetGplusLoginSuccess)(JNIEnv *env, jclass c) { logLine(env, "nativeSetGplusLoginSuccess"); }
NATIVE(nativePurchaseState)(JNIEnv *env, jclass c, jint quantity, jint ticket) { logLine(env, "nativePurchaseState %d %d", quantity, ticket); }
NATIVE(nativeSendMyRanking)(JNIEnv *env, jclass c, jint rankType, jint score) { logLine(env, "nativeSendMyRanking %d %d", rankType, score); }
NATIVE(nativeSetTexture)(JNIEnv *env, jclass c, jbyteArray data) { logLine(env, "nativeSetTexture %d", (*env)->GetArrayLength(env, data)); }
NATIVE(nativeSetDataForSize)(JNIEnv *env, jclass c, jbyteArray data) { logLine(env, "nativeSetDataForSize %d", (*env)->GetArrayLength(env, data)); }
NATIVE(nativeSetString)(JNIEnv *env, jclass c, jbyteArray text) { logLine(env, "nativeSetString %d", (*env)->GetArrayLength(env, text)); }
NATIVE(nativeSendTotalRanking)(JNIEnv *env, jclass c, jbyteArray nickName, jint size, jint score)
{
	logLine(env, "nativeSendTotalRanking %d %d %d", (*env)->GetArrayLength(env, nickName), size, score);
}

NATIVE(nativeTouchesBegin)(JNIEnv *env, jclass c, jint id, jfloat x, jfloat y) { logLine(env, "nativeTouchesBegin %d %.1f %.1f", id, x, y); }
NATIVE(nativeTouchesEnd)(JNIEnv *env, jclass c, jint id, jfloat x, jfloat y) { logLine(env, "nativeTouchesEnd %d %.1f %.1f", id, x, y); }
NATIVE(nativeTouchesCancel)(JNIEnv *env, jclass c, jfloat x, jfloat y) { logLine(env, "nativeTouchesCancel %.1f %.1f", x, y); }
NATIVE(nativeTouchesClear)(JNIEnv *env, jclass c, jint type, jfloat x, jfloat y) { logLine(env, "nativeTouchesClear %d %.1f %.1f", type, x, y); }
NATIVE(nativeTouchesMove)(JNIEnv *env, jclass c, jintArray ids, jfloatArray xs, jfloatArray ys)
{
	char line[900];
	int n = (*env)->GetArrayLength(env, ids), used = 0;
	jint *id = (*env)->GetIntArrayElements(env, ids, NULL);
	jfloat *x = (*env)->GetFloatArrayElements(env, xs, NULL), *y = (*env)->GetFloatArrayElements(env, ys, NULL);
	line[0] = 0;
	for (int i = 0; i < n && used < 800; i++)
		used += snprintf(line + used, sizeof line - used, " %d %.1f %.1f", id[i], x[i], y[i]);
	(*env)->ReleaseIntArrayElements(env, ids, id, JNI_ABORT);
	(*env)->ReleaseFloatArrayElements(env, xs, x, JNI_ABORT);
	(*env)->ReleaseFloatArrayElements(env, ys, y, JNI_ABORT);
	logLine(env, "nativeTouchesMove%s", line);
}
