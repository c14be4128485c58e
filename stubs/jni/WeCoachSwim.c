/*
 * Plain stand-in for libWeCoachSwim, the native swim algorithm of com.eldevik.algorithm.Algorithm: it
 * passes each lap through. swimTranslate keeps copies of the lap data (6 floats a lap) and the lap
 * times; the output getters return them unchanged. swimInitAlg forgets them.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static jfloat *outData;
static jsize outDataLength;
static jint *outTime;
static jsize outTimeLength;

JNIEXPORT void JNICALL Java_com_eldevik_algorithm_Algorithm_swimInitAlg(JNIEnv *env, jclass cls) {
    free(outData);
    free(outTime);
    outData = NULL;
    outTime = NULL;
    outDataLength = 0;
    outTimeLength = 0;
}

JNIEXPORT jint JNICALL Java_com_eldevik_algorithm_Algorithm_swimTranslate(JNIEnv *env, jclass cls,
        jfloatArray inputData, jintArray inputTime) {
    Java_com_eldevik_algorithm_Algorithm_swimInitAlg(env, cls);
    outDataLength = inputData ? (*env)->GetArrayLength(env, inputData) : 0;
    outTimeLength = inputTime ? (*env)->GetArrayLength(env, inputTime) : 0;
    outData = malloc(sizeof(jfloat) * (outDataLength + 1));
    outTime = malloc(sizeof(jint) * (outTimeLength + 1));
    if (outDataLength > 0) {
        (*env)->GetFloatArrayRegion(env, inputData, 0, outDataLength, outData);
    }
    if (outTimeLength > 0) {
        (*env)->GetIntArrayRegion(env, inputTime, 0, outTimeLength, outTime);
    }
    /* the number of laps */
    return outDataLength / 6;
}

JNIEXPORT jfloatArray JNICALL Java_com_eldevik_algorithm_Algorithm_swimGetAlgOutputData(JNIEnv *env, jclass cls,
        jint isOldSdk) {
    jfloatArray result = (*env)->NewFloatArray(env, outDataLength);
    if (result != NULL && outDataLength > 0) {
        (*env)->SetFloatArrayRegion(env, result, 0, outDataLength, outData);
    }
    return result;
}

JNIEXPORT jintArray JNICALL Java_com_eldevik_algorithm_Algorithm_swimGetAlgOutputTime(JNIEnv *env, jclass cls,
        jint isOldSdk) {
    jintArray result = (*env)->NewIntArray(env, outTimeLength);
    if (result != NULL && outTimeLength > 0) {
        (*env)->SetIntArrayRegion(env, result, 0, outTimeLength, outTime);
    }
    return result;
}
