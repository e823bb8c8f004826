/*
 * Clears the static AnimationLock.locked flag when run; ItemActionListener posts it 800 ms after
 * an edge scroll.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.widget.AnimationLock;

final class ResetFlagTask implements Runnable {
	
	final ItemActionListener owner;
	
	ResetFlagTask(ItemActionListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AnimationLock.locked = false;
	}
}
