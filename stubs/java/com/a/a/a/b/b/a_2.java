/* Stands in for the OSS client's access control list (AccessControl, obfuscated). */
package com.a.a.a.b.b;

public enum a_2 {
    PRIVATE
}
