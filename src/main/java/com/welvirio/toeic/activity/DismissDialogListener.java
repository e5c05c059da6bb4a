/*
 * Dialog click listener holding a ListCheckedVocabularyActivity whose onClick body is empty, so a
 * click runs no code of its own.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DismissDialogListener implements OnClickListener
{
    final ListCheckedVocabularyActivity activity;

    DismissDialogListener(ListCheckedVocabularyActivity listActivity)
    {
	activity = listActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {

    }

}
