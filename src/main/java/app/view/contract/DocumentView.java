/*
 * Lets a host show a list of documents and open or share a single Document.
 */
package app.view.contract;

import java.util.List;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.options.Document;

public interface DocumentView extends FragmentHost {
    void openDocument(Document document);
    void shareDocument(Document document);
    void showDocuments(List documents);
}
