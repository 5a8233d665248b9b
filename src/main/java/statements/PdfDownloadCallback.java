/*
 * Handles the outcome of a statement load. On success the PDF payload of the response is decoded
 * and written to a temporary file, and that File, or null, is posted to the view model's pdfFile.
 * On error pdfFile is set to null, the exception is logged through the controller and loading is
 * switched off.
 */
package statements;

import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.banking.account.StatementResponse;
import app.cache.ResultHolder;
import app.util.Encodings;
import app.config.SessionController;
import app.util.AnnotationUtils;
import ui.controllers.ChildControllers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public final class PdfDownloadCallback extends ChildControllers.LoadObserver {

        @NonNull
        public final PdfDownloadViewModel viewModel;

        public PdfDownloadCallback(@NonNull final PdfDownloadViewModel viewModel, @NonNull ChildControllers statementChildControllers, @NonNull final ResultHolder resultHolder) {
            // LoadObserver is an inner class of ChildControllers, so the given instance is passed
            // as its enclosing instance together with the result holder.
            statementChildControllers.super(resultHolder);
            this.viewModel = viewModel;
        }

        @Override
        public final void onSuccess(Object event) {
            // The event must be a StatementResponse; anything else throws ClassCastException here.
            StatementResponse result = (StatementResponse) event;
            this.viewModel.pdfFile.setValue(stream2Pdf(result.getPdf()));
        }

        // decodes the statement and stores it as a temporary PDF in the app's downloads folder
        private File stream2Pdf(String stream) {
            File pdfFile = null;
            // A null or empty payload, a null decode result or an IOException each give null. The
            // period label is the file name prefix, with Statement used when the label is empty.
            if ((stream != null) && (stream.length() > 0)) {
                final Charset charset = Encodings.DEFAULT_CHARSET;
                final String filename = (TextUtils.isEmpty(this.viewModel.period.label)) ? "Statement" : this.viewModel.period.label;
                try {
                    final byte[] pdfData = AnnotationUtils.decode(stream);
                    if (pdfData != null) {
                        pdfFile = this.viewModel.getController()
                            .context
                            .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        // createTempFile appends a generated part to the prefix before .pdf, so
                        // repeated downloads of the same period get separate files.
                        pdfFile = File.createTempFile(filename, ".pdf", pdfFile);
                        final FileOutputStream stream1 = new FileOutputStream(pdfFile);
                        stream1.write(pdfData);
                        stream1.close();
                    }
                } catch (IOException e) {
                    pdfFile = null;
                }
            }
            return pdfFile;
        }

        @Override
        public final void onError(Exception exception) {
            this.viewModel.pdfFile.setValue(null);
            this.viewModel.getController().logError(exception);
            this.viewModel.setLoading(false);
        }

    }
