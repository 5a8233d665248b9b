/*
 * Completes the PDF download started by DocumentViewController's viewer view. Success stores the
 * returned file in the controller's cachedFile and, when a file came back, opens it in the bundled
 * pdf.js viewer inside the given web view. Failure clears cachedFile, shows the error through the
 * root's handler and finishes the controller with Boolean.FALSE.
 */
package com.evnorix.nedbank.roa.controllers;

import java.io.File;

import app.cache.ResultHolder;
import app.config.SessionController;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.Observables;
import resourcedownload.ResourcesResponse;

public final class PdfDownloadCallback extends Observables.ResultCallback {

    public final DocumentViewController.DocumentViewerView viewHolder;
    public final DocumentViewController.DocumentWebView webView;

    public PdfDownloadCallback(DocumentViewController.DocumentViewerView viewHolder, LifecycleBinding binding, ResultHolder holder, DocumentViewController.DocumentWebView webView) {
        binding.super(holder);
        this.viewHolder = viewHolder;
        this.webView = webView;
    }

    @Override
    public final void onSuccess(Object result) {
        File pdfFile = ((ResourcesResponse) result).getResponseFile();
        // cachedFile is set even when the file is null, so a later rebuild of the view starts the
        // download again if no file came back.
        viewHolder.getDocumentController().cachedFile.setValue(pdfFile);
        if (pdfFile != null) {
            String pdfjPath = "file:///android_asset/pdfjs/web/viewer.html?file=";
            webView.view.loadUrl(pdfjPath + pdfFile.getAbsolutePath());
        }
    }

    @Override
    public final void onError(Exception error) {
        DocumentViewController controller = viewHolder.getDocumentController();
        controller.cachedFile.setValue(null);
        controller.getRoot().getHandler().showError(error);
        controller.finish(Boolean.FALSE);
    }
}
