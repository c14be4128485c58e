package com.eldevik.library.sdk;

/**
 * Empty resource container.
 */
public final class UnusedResources {
}
