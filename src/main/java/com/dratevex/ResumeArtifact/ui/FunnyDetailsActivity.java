package com.dratevex.ResumeArtifact.ui;

/**
 * An article's page: the URL under "Postion", shown as a notice's page is.
 */
public class FunnyDetailsActivity extends MessageDetailsActivity {
}
