/*
 * Stands in for the OSS client's ClientConfiguration (obfuscated): connection timeout, socket timeout
 * (ms) and maximum connections. The local object store (com.a.a.a.b.b_2) opens no connections.
 */
package com.a.a.a.b.b;

public class c {
    int connectTimeout;
    int socketTimeout;
    int maxConnections;

    public void a(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void b(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void c(int maxConnections) {
        this.maxConnections = maxConnections;
    }
}
