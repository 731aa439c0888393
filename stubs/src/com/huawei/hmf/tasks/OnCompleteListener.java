package com.huawei.hmf.tasks;

/** Stand-in for HMS: a task's completion listener. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
