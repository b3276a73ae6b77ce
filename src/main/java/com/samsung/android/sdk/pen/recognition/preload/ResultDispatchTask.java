/*
 * Hands the owning RequestTask's items and the given stroke list to its outer plugin's listener,
 * which is read at run time; nothing happens if no listener is set.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import com.samsung.android.sdk.pen.plugin.interfaces.RecognitionInterface;

import java.util.List;

class ResultDispatchTask implements Runnable {

  final RecognitionPlugin.RequestTask owner;
  private final List strokes;

  ResultDispatchTask(RecognitionPlugin.RequestTask task, List list) {

    owner = task;
    strokes = list;
  }

  @Override
  public void run() {

    RecognitionInterface.ResultListener resultListener = owner.outer.listener;
    if (resultListener != null) {
      resultListener.onResult(owner.items, strokes);
    }
  }
}
