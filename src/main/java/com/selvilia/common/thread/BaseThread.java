/*
 * Thread base class whose interrupt also sets mInterrupted, a flag subclasses can test inside
 * their loops.
 */
package com.selvilia.common.thread;

/**
 * 
 * 基本线程类
 *
 */
public abstract class BaseThread extends Thread {
	
	protected boolean mInterrupted = false;

	
	/**
	 * 打断线程
	 */
	@Override
	public void interrupt() {
		super.interrupt();
		mInterrupted = true;
	}

}
