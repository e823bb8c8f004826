/*
 * Holds a task's title, note, path, count, priority and done flag. The answer-screen setters are
 * aliases: setIds writes path, setAnswer writes note and setIndex writes priority, so each one
 * overwrites what the plain setter stored. Done starts false, and markDone can only set it true.
 */
package com.belvimex.hxticool.model;

	public final class Task{
		
			String title;
			String note;
				
			String path;
			int count;
			int priority;
			
			boolean done = false;
			public final String getTitle() {
				return title;
			}
			
			public final void setPriority(int priority) {
				this.priority = priority;
			}
			public final void setTitle(String title) {
				this.title = title;
			}
			public final String getPath() {
				return path;
			}
			public final void setCount(int count) {
				this.count = count;
			}
			public final void setPath(String path) {
				this.path = path;
			}
			public final int getCount() {
				return this.count;
			}

			public final void setNote(String note) {
				this.note = note;
			}
			
			public final void setIds(String ids) {
				this.path = ids;
			}
			public final void setAnswer(String answer) {
				this.note = answer;
			}
			public final void setIndex(int index) {
				this.priority = index;
			}
			public final boolean isDone(){
				return done;
			}
			public final void markDone() {
				this.done = true;
			}
			
		}
