/*
 * Empty final class that declares no fields or methods.
 */
package com.eldevik.shareutil;

public final class ShareStyles {
}
