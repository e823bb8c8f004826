/*
 * Holds a search row's label and progress bar so SearchListAdapter can rebind a recycled row
 * without looking up views again.
 */
package com.belvimex.hxticool;

import android.widget.ProgressBar;
import android.widget.TextView;

final class SearchItemHolder
{
  final SearchListAdapter adapter;
  TextView label;
  ProgressBar progressBar;

  private SearchItemHolder(SearchListAdapter searchlistadapter)
  {
    adapter = searchlistadapter;
  }

  SearchItemHolder(SearchListAdapter searchlistadapter, byte b)
  {
    this(searchlistadapter);
  }

}
