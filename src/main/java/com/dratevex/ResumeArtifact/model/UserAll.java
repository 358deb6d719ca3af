package com.dratevex.ResumeArtifact.model;

/**
 * A server reply of the same shape as EnterpriseList.
 */
public class UserAll extends EnterpriseList {
}
