// Stands in for the Hyphenate chat SDK: told when the in-process client connects or drops.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
