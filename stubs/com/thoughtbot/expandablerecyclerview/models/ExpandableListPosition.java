package com.thoughtbot.expandablerecyclerview.models;

/** Stand-in for the expandablerecyclerview list position: the group and child a flat row shows. */
public class ExpandableListPosition {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public int groupPos;
    /** The child index, or -1 for the group row itself. */
    public int childPos;
    public int type;
}
