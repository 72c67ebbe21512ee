// Stand-in for the PDF viewer's listener (the viewer is served by no registry).
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages);
}
