package com.zennolor.b2bacns.common.reports;

import org.junit.rules.TemporaryFolder;

/* A temporary folder that java.io.tmpdir points at while it lives, so the generators write into it */
public class TmpDirFolder extends TemporaryFolder {

	private String tmpDir;

	@Override
	protected void before() throws Throwable {
		// The parent creates the folder first, so getRoot is valid below.
		super.before();
		// The previous value is kept so that after() can put it back for later test classes.
		tmpDir = System.getProperty("java.io.tmpdir");
		System.setProperty("java.io.tmpdir", getRoot().getPath());
	}

	@Override
	protected void after() {
		// This restores the property before the folder is deleted.
		System.setProperty("java.io.tmpdir", tmpDir);
		super.after();
	}
}
