package com.dratevex.ResumeArtifact.model;

/**
 * A server reply of the same shape as EnterpriseList.
 */
public class MessageList extends EnterpriseList {
}
