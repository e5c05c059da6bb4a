/*
 * Dialog click listener that calls finish() on the given ListCheckedVocabularyActivity, whichever
 * dialog and button triggered it.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class FinishDialogListener implements OnClickListener
{
    final ListCheckedVocabularyActivity activity;

    FinishDialogListener(ListCheckedVocabularyActivity listActivity)
    {
	activity = listActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
	activity.finish();

    }

}
