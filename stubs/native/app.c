/*
 * Host JNI stand-in for the app's native library (libapp), which holds CycNet's two functions
 * (top.calmetra.network.util.CycNet). It lets the code run on this machine:
 *  - getStr(i) answers an empty string for every index: the library's hidden strings are not
 *    decoded here and nothing stands in their place (the API base URL comes from the setting
 *    CycNetwork.BASE_URL_PROPERTY instead);
 *  - putExtra(request) leaves the request as it is: the real library signs it.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_top_calmetra_network_util_CycNet_getStr(JNIEnv *env, jclass cls, jint i) {
    (void) cls; (void) i;
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_top_calmetra_network_util_CycNet_putExtra(JNIEnv *env, jclass cls, jobject request) {
    (void) env; (void) cls; (void) request;
}
