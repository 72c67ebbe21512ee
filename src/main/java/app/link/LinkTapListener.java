package app.link;

import app.model.AdAction;

/** Receives a tap on a link of an e-paper page. */
public interface LinkTapListener {
    /**
     * Either field of link.getTarget() may be null, and nothing here checks them.
     */
    void onLinkTap(AdAction link);
}
