package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

/** Stand-in for the expandablerecyclerview list model: the groups, which of them are expanded, and
 * the flat row positions they take. */
public class ExpandableList {
    public List<? extends ExpandableGroup> groups;
    public boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expandedGroupIndexes = new boolean[groups.size()];
    }

    /** Group rows plus the child rows of the expanded groups. */
    public int getVisibleItemCount() {
        int count = groups.size();
        for (int g = 0; g < groups.size(); g++) if (expandedGroupIndexes[g]) count += groups.get(g).getItemCount();
        return count;
    }

    public ExpandableListPosition getUnflattenedPosition(int flPos) {
        ExpandableListPosition position = new ExpandableListPosition();
        int pos = flPos;
        for (int g = 0; g < groups.size(); g++) {
            position.groupPos = g;
            if (pos == 0) {
                position.childPos = -1;
                position.type = ExpandableListPosition.GROUP;
                return position;
            }
            pos--;
            int children = expandedGroupIndexes[g] ? groups.get(g).getItemCount() : 0;
            if (pos < children) {
                position.childPos = pos;
                position.type = ExpandableListPosition.CHILD;
                return position;
            }
            pos -= children;
        }
        throw new IndexOutOfBoundsException("flat position " + flPos);
    }
}
