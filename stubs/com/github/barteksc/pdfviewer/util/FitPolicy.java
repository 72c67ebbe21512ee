// Stand-in for the PDF viewer's page fit policy (the viewer is served by no registry).
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
