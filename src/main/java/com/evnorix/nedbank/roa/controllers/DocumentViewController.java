/*
 * Screen controller that shows a document in a WebView and finishes with Boolean.TRUE when the
 * user presses continue, or FALSE when a PDF download fails. The view uses loadMode to decide
 * whether source is inline HTML, an asset path or a URL. URLs ending in .pdf are downloaded into
 * the app cache through PdfDownloadCallback and rendered by the bundled pdf.js viewer. The
 * downloaded file lives in cachedFile, which the view, the download callback and saveToDownloads
 * share. A WebViewClient drives a loading flag that swaps a progress spinner for the WebView.
 */
package com.evnorix.nedbank.roa.controllers;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.accounts.ConfirmDocumentController;
import app.analytics.FileUtil;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.observable.BooleanValue;
import app.observable.PersistentValue;
import app.observable.StringValue;
import app.util.FileUtils;
import util.StreamUtils;
import com.evnorix.nedbank.roa.views.DomStorageDocument;
import com.evnorix.nedbank.roa.views.HeaderBar;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.msg.FileDownloadRequest;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.CellLayout;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.ProgressWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.WebViewBinding;
import navigation.NavigationStages;
import app.observable.EventValue;
import ui.controllers.AlertController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DocumentViewController extends BaseScreenController<Boolean> {
    public final String source;

    /**
     * Raw mode value that the view maps through NavigationStages.ordinal; only ordinals 0, 1 and 2
     * load anything, and any other ordinal leaves the page empty.
     */
    public final int loadMode;
    /**
     * Status value that the viewer view binds through bindStatus.
     */
    public final StringValue loadState = new StringValue(0);
    /**
     * Local copy of a downloaded PDF. PdfDownloadCallback sets it and clears it on error; the view
     * reads it when built, saveToDownloads copies from it, and it is deleted on finalization.
     */
    public final PersistentValue<File> cachedFile = new PersistentValue<>();

    public DocumentViewController(SessionController session, @NonNull String filename, int loadMode) {
        super(session);
        this.loadMode = loadMode;
        this.source = filename;
    }

    @Override
    public NavigationHeaderView<Boolean> createView(SessionViewFactory factory) {
        return new DocumentViewerView((SessionViewFactory) factory.derive("web"));
    }

    /**
     * Deletes the cached PDF, if there is one, when the collector finalizes this controller; the
     * superclass finalizer still runs afterwards.
     */
    @Override
    public final void finalize() throws Throwable {
        if (cachedFile.getValue() != null) {
            FileUtils.delete(cachedFile.getValue());
        }
        super.finalize();
    }

    /**
     * Web view binding whose loading flag starts false and follows page loads; the viewer view
     * observes that flag to toggle its spinner.
     */
    public final class DocumentWebView extends WebViewBinding {
        public final BooleanValue loading = new BooleanValue(Boolean.FALSE);

        public DocumentWebView(ActivityContext factory) {
            super(factory);
        }

        @Override
        @SuppressLint("SetJavaScriptEnabled")
        public final WebView createView(final ActivityContext factory) {
            WebView webView = super.createView(factory);
            // DOM storage is on only when the concrete controller also implements
            // DomStorageDocument.
            webView.getSettings().setDomStorageEnabled(DocumentViewController.this instanceof DomStorageDocument);
            // Caching is off, so every load fetches the document again.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // PDF sources need script and file access because pdf.js runs from the local assets
            // and reads the cached file through a file URL; universal access from file URLs stays
            // off.
            if (source.endsWith(".pdf")) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setAllowFileAccess(true);
                webView.getSettings().setAllowFileAccessFromFileURLs(true);
                webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                // A download started inside the viewer saves the copy already in the cache rather
                // than fetching the URL again; the listener's arguments are not used.
                webView.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                        saveToDownloads();
                    }
                });
            }
            // Page start sets loading to true and page finish sets it to false, which the viewer
            // view observes.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    loading.setValue(false);
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    loading.setValue(true);
                    super.onPageStarted(view, url, favicon);
                }

                // Returns true for every URL because this method does all the navigation itself:
                // PDF links go to an external viewer activity and everything else loads in this
                // same WebView.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.endsWith(".pdf")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Typing the intent as application/pdf lets the system pick an app that
                        // opens PDFs.
                        intent.setDataAndType(Uri.parse(url), "application/pdf");
                        try {
                            DocumentWebView.this.view.getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            //user does not have a pdf viewer installed
                            String googleDocs = "https://docs.google.com/viewer?url=";
                            DocumentWebView.this.view.loadUrl(googleDocs + url);
                        }
                    } else {
                        view.loadUrl(url);
                    }

                    return true;
                }
            });
            return webView;
        }

        /**
         * Copies cachedFile into the shared downloads area under the cached file's name, and does
         * nothing when no PDF has been downloaded yet.
         */
        public final void saveToDownloads() {
            File srcFile = cachedFile.getValue();
            if (srcFile == null) return;
            String title = srcFile.getName();
            // On API 29 (Q) and later the file goes through MediaStore.Downloads. Older versions
            // write straight to the public downloads directory and register the entry with
            // DownloadManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.TITLE, title);
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, title);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                values.put(MediaStore.MediaColumns.SIZE, srcFile.length());
                ContentResolver contentResolver = DocumentViewController.this.getRoot().context.getContentResolver();
                // The resolver returns the URI of the new entry, and the bytes are then copied
                // into it.
                Uri targetFileUri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                try {
                    FileUtil.copyFileToUri(contentResolver, srcFile, targetFileUri);
                    // The confirmation alert appears only when the copy finished without an
                    // IOException.
                    AlertController alertController = AlertController.createWithType(DocumentViewController.this.getRoot(), "general.ok");
                    alertController.setDetailAndActions("provisional_statement.downloaded");
                    DocumentViewController.this.present(alertController);
                } catch (IOException ignore) {
                    // the file is left unsaved
                }
            } else {
                File targetFile = FileUtil.uniqueFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), title);
                try (FileInputStream input = new FileInputStream(srcFile)) {
                    StreamUtils.writeToFile(targetFile, input);
                } catch (IOException ignore) {
                    // the download entry is still registered below
                }
                DownloadManager dm = (DownloadManager) DocumentViewController.this.getRoot().context.getSystemService(Context.DOWNLOAD_SERVICE);
                if (dm != null) {
                    // Registers the file as a completed PDF download that the media scanner may
                    // scan and that shows a notification; the file name serves as both title and
                    // description.
                    dm.addCompletedDownload(targetFile.getName(), targetFile.getName(), true, "application/pdf", targetFile.getAbsolutePath(), targetFile.length(), true);
                }
            }
        }
    }

    /**
     * Header view for the document: a full-size content column holding a centred document column,
     * which stacks a progress spinner over the WebView, plus a continue row for
     * ConfirmDocumentController layouts.
     */
    public class DocumentViewerView extends NavigationHeaderView<Boolean> {
        public final VerticalLayoutBuilder contentLayout;

        public DocumentViewerView(SessionViewFactory factory) {
            super(factory, DocumentViewController.this);
            bindStatus(loadState);
            ActivityContext resources = context;
            int padding = resources.style.getPixelSize("content.padding");
            // showDialog needs both a tablet session and androidx.activity.e_2.a to hold for this
            // controller; when set, the background is transparent instead of white.
            boolean showDialog = ((SessionController) resources.serviceContext).isTablet() && androidx.activity.e_2.a(DocumentViewController.this);
            contentLayout = new VerticalLayoutBuilder(resources);
            contentLayout.setBackground(showDialog ? "transparent" : "white");
            LinearLayout.LayoutParams params = setContent(contentLayout);
            // -1 is MATCH_PARENT, so the content fills the body of the header view.
            params.width = -1;
            params.height = -1;
            VerticalLayoutBuilder docLayout = new VerticalLayoutBuilder(resources);
            docLayout.setGravity(Gravity.CENTER);
            // With weight 1 the document column takes all leftover height, so a continue row added
            // later sits below it.
            LinearWidget.LayoutParams docParams = (LinearWidget.LayoutParams) contentLayout.addView(docLayout);
            docParams.setGravity(Gravity.CENTER);
            // PDFs run edge to edge, while other documents get content.padding on the left and
            // right.
            docParams.setMargins(source.endsWith(".pdf") ? 0 : padding, 0, source.endsWith(".pdf") ? 0 : padding, 0);
            docParams.width = -1;
            docParams.weight = 1;

            final ProgressWidget progress = new ProgressWidget(resources);
            final CellLayout loadingView = new CellLayout(resources);
            CellLayout.CellLayoutParams progressParams = loadingView.addView(progress);
            progressParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            progressParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            progressParams.setGravity(Gravity.CENTER);
            ((LinearWidget.LayoutParams) docLayout.addView(loadingView)).setGravity(Gravity.CENTER);

            final DocumentWebView webView = new DocumentWebView(context);
            // The callback is bound to the view's lifecycle. A null or false loading value shows
            // the WebView and hides the spinner; true does the reverse.
            lifecycle.new ValueCallback<Boolean>(webView.loading) {
                @Override
                public final void onChanged(EventValue<Boolean> event) {
                    if (event.getValue() == null || !event.getValue()) {
                        webView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        webView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                    }
                }
            };
            // The WebView starts hidden, and from then on the loading callback above sets its
            // visibility.
            webView.view.setVisibility(View.GONE);
            LinearWidget.LayoutParams viewParams = (LinearWidget.LayoutParams) docLayout.addView(webView);
            viewParams.width = -1;
            viewParams.height = -1;

            switch (NavigationStages.ordinal(loadMode)) {
                case 2:
                    // the source is the HTML itself
                    webView.view.loadDataWithBaseURL(null, source, "text/html", "utf-8", null);
                    break;
                case 1:
                    // the source is an HTML file in the assets
                    String html = null;
                    try {
                        InputStream input = DocumentViewController.this.getRoot().context.getAssets().open(source);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        byte[] buffer = new byte[1024];
                        int bytesRead;

                        // read returns -1 at end of stream, and the loop also stops on a
                        // zero-length read.
                        while ((bytesRead = input.read(buffer)) > 0) {
                            baos.write(buffer, 0, bytesRead);
                        }
                        // Decoding as UTF-8 matches the encoding passed to loadDataWithBaseURL
                        // below.
                        html = baos.toString("UTF-8");
                    } catch (Exception e) {
                        // an unreadable asset shows an empty page
                    }
                    webView.view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    break;
                case 0:
                    // the source is a URL; PDFs are downloaded and shown with pdf.js
                    if (source.endsWith(".pdf")) {
                        // A PDF already downloaded for this controller is reused rather than
                        // fetched again.
                        if (cachedFile.getValue() != null) {
                            String pdfjsPath = "file:///android_asset/pdfjs/web/viewer.html?file=";
                            webView.view.loadUrl(pdfjsPath + cachedFile.getValue().getAbsolutePath());
                        } else {
                            File cacheDir = DocumentViewController.this.getRoot().context.getApplicationContext().getCacheDir();
                            String fileName;
                            if (cachedFile.getValue() != null) {
                                fileName = cachedFile.getValue().getName();
                            } else {
                                // Takes the text after the last slash as the file name: a source
                                // ending in /docs/statement.pdf yields statement.pdf in the cache
                                // directory.
                                fileName = source.substring(source.lastIndexOf("/")).substring(1);
                                if (fileName.lastIndexOf(".") == -1) {
                                    fileName = fileName.concat(".pdf");
                                }
                            }
                            File targetFile = new File(cacheDir, fileName);
                            // Starts the download into the cache file through the root's
                            // secondaryCookieStore. The callback, bound to this view's lifecycle,
                            // either stores the file and loads it into pdf.js or finishes the
                            // controller with FALSE.
                            new PdfDownloadCallback(this, lifecycle, DocumentViewController.this.getRoot().secondaryCookieStore.execute(new FileDownloadRequest(source, targetFile)), webView);
                        }
                    } else {
                        webView.view.loadUrl(source);
                    }
                    break;
            }

            // Only subclasses that are ConfirmDocumentController.Layout get the continue row.
            if (this instanceof ConfirmDocumentController.Layout) {
                addContinueButton();
            }
        }

        // lets callbacks outside this class reach the owning controller
        DocumentViewController getDocumentController() {
            return DocumentViewController.this;
        }

        /**
         * Adds a full-width row below the document with one localized continue label that fills
         * the row through weight 1; tapping it finishes the controller with Boolean.TRUE.
         */
        public void addContinueButton() {
            SessionViewFactory resources = context;
            HorizontalLayout horizontalLayoutBuilder = androidx.activity.e_2.g(resources, resources);

            LinearWidget.LayoutParams rowParams = (LinearWidget.LayoutParams) contentLayout.addView(horizontalLayoutBuilder);
            rowParams.width = -1;
            LocalizedTextView textView = androidx.activity.e_2.f(resources, resources);
            textView.setLocalizedFormat("continue");
            textView.setOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DocumentViewController.this.finish(Boolean.TRUE);
                }
            });

            LinearWidget.LayoutParams textParams = (LinearWidget.LayoutParams) horizontalLayoutBuilder.addView(textView);
            textParams.weight = 1;
        }
    }
}
