/*
 * Stand-in for libjallevio-auth, the SDK maker's native sign-in to its own server, which cannot be had here.
 * It is a licence gate, so this stand-in always refuses: every number list is empty and every code is 0.
 * MoreAuthenticationKey then stores an empty server address and file name, and the SDK starts no download.
 * Built by the Maven build with gcc (see pom.xml) onto Robolectric's java.library.path.
 */
#include <jni.h>

#define SDK(name) Java_com_jallevio_moreapp_utils_SDKInitForServerData_##name

JNIEXPORT jstring JNICALL SDK(InitJNI)(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jintArray JNICALL SDK(returnUser)(JNIEnv *env, jobject self, jint encCode, jint decCode) {
    return (*env)->NewIntArray(env, 0);
}

JNIEXPORT jint JNICALL SDK(IncValue)(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jint JNICALL SDK(decCode)(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jintArray JNICALL SDK(returnfibo)(JNIEnv *env, jobject self, jint encCode, jint decCode) {
    return (*env)->NewIntArray(env, 0);
}
