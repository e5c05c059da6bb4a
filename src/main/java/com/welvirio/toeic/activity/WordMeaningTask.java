/*
 * Loads and formats a word's full meaning for a DetaiMeanWord screen. onPreExecute shows a
 * progress dialog, doInBackground reads the meaning through the owner's dbHelper into
 * owner.meaning off the UI thread, and onPostExecute turns it into HTML for meanForWordText and
 * dismisses the dialog. The owner's fields are the only state these three steps share.
 */
package com.welvirio.toeic.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.Html;

final class WordMeaningTask extends AsyncTask<Void, Void, Void>
{
    final DetaiMeanWord owner;

    WordMeaningTask(DetaiMeanWord activity)
    {
	super();
	owner = activity;
    }

    @Override
    protected final Void doInBackground(Void... params)
    {
	// The result goes through the owner's field; the return value stays null.
	owner.meaning = owner.dbHelper.getFullMean(owner.wordId);
	return null;
    }

    @Override
    protected final void onPostExecute(Void result)
    {
	super.onPostExecute(result);
	try
	{
	    if (owner.meaning != null)
	    {
		if (owner.meaning.length() != 0)
		{
		    String meaning = owner.meaning;
		    // Each line is classified by its first non-blank character; a line that starts with
		    // none of *, - or = is left out of the output.
		    String[] meanLine = meaning.split("\n");
		    meaning = "";
		    for (int i = 0; i < meanLine.length; i++)
		    {
			if (meanLine[i].trim().startsWith("*"))
			{
			    meanLine[i] = "<font size=\"12\" color=\"#FF5722\">"
				    + meanLine[i] + "</font>";
			    meaning += meanLine[i] + "<br>";
			}
			else
			if (meanLine[i].trim().startsWith("-"))
			{
			    meanLine[i] = "<font size=\"14\" color=\"#4CAF50\">"
				    + meanLine[i] + "</font>";
			    meaning += meanLine[i] + "<br>";
			}
			else
			if (meanLine[i].trim().startsWith("="))
			{
			    // Every = is removed, then the text splits at the first +: "= run + /r/" becomes a
			    // bold "run " followed by " /r/" in a smaller font. An = line without a + adds
			    // nothing.
			    meanLine[i] = meanLine[i].replaceAll("=", "")
				    .trim();
			    int startPosition = meanLine[i].indexOf('+');
			    if (startPosition != -1)
			    {
				String[] phoneTypeStr = new String[2];
				phoneTypeStr[0] = meanLine[i].substring(0,
					startPosition);
				phoneTypeStr[1] = meanLine[i]
					.substring(startPosition + 1);
				try
				{

				    if (phoneTypeStr.length == 2)
				    {
					phoneTypeStr[0] = "<font size=\"26\" color=\"#4CAF50\"><b>"
						+ phoneTypeStr[0]
						+ "</b></font> ";
					phoneTypeStr[1] = "<font size=\"14\" color=\"#424242\">"
						+ phoneTypeStr[1]
						+ "</font> ";
					meaning += phoneTypeStr[0]
						+ phoneTypeStr[1] + "<br>";
				    }
				    else if (phoneTypeStr.length == 1)
				    {
					phoneTypeStr[0] = "<font size=\"26\" color=\"#4CAF50\"><b>"
						+ phoneTypeStr[0]
						+ "</b></font> ";
					meaning += phoneTypeStr[0] + "<br>";
				    }
				    else
				    {
					meanLine[i] = "<font size=\"12\" color=\"#424242\">"
						+ meanLine[i] + "</font>";
					meaning += meanLine[i] + "<br>";
				    }
				}
				catch (Exception e)
				{

				}

			    }

			}

		    }
		    owner.meanForWordText.setText(Html.fromHtml(meaning));
		}
		else
		{
		    // An empty meaning shows blank spaces; a null meaning leaves the text as it was, but
		    // the dialog is still dismissed below.
		    owner.meanForWordText.setText("   ");
		}

	    }
	    if (owner.progressDialog != null)
	    {
		owner.progressDialog.dismiss();
	    }

	}
	catch (Exception e)
	{
	    e.printStackTrace();
	    return;
	}
    }

    @Override
    protected final void onPreExecute()
    {
	// ProgressDialog.show creates and shows the dialog in one call on the UI thread, before the
	// background work starts.
	owner.progressDialog = ProgressDialog.show(owner, "Please wait!",
		"Loading data...");
    }

}
