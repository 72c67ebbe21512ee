package com.thoughtbot.expandablerecyclerview.listeners;

/** Stand-in for the expandablerecyclerview listener of the same name (see ExpandableRecyclerViewAdapter). */
public interface OnGroupClickListener {
    /** Called when the group at flatPos is clicked; returns whether it is expanded afterwards. */
    boolean onGroupClick(int flatPos);
}
