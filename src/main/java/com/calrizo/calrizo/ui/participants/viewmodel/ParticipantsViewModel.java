/*
 * Holds the current search state, an index plus a query, in LiveData and exposes participants as a
 * mapping of it. Each new state value re-runs a Realm query for that index and query and wraps
 * every returned UserDb in a Participant. setSearchState replaces the state, setQuery edits the
 * current state or creates one, and setIndex builds a new state that keeps the old query.
 */
package com.calrizo.calrizo.ui.participants.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.realmmodels.Participant;
import com.calrizo.calrizo.data.realmmodels.UserDb;

import java.util.ArrayList;
import java.util.List;

public class ParticipantsViewModel extends ViewModel {

  private MutableLiveData<SearchState> searchState;
  public LiveData<List<Participant>> participants;

  {
    searchState = new MutableLiveData<>();
  }

  public ParticipantsViewModel() {
    loadParticipants();
  }

  // Re-queries the participants every time the search state changes
  private void loadParticipants() {
    participants = Transformations.map(searchState, input -> {
      SearchState state = searchState.getValue();
      // Before any state is set, this falls back to index -1 and an empty query.
      if (state == null) {
        state = new SearchState();
      }
      List<UserDb> userDbs = RealmQueries.getModuleParticipants(state.getIndex(), state.getQuery());
      List<Participant> participants = new ArrayList<>();
      for (UserDb userDb : userDbs) {
        participants.add(new Participant(userDb));
      }
      return participants;
    });
  }

  public void setSearchState(SearchState state) {
    searchState.setValue(state);
  }

  public void setQuery(String query) {
    SearchState state = searchState.getValue();
    if (state == null) {
      state = new SearchState();
    }
    state.setQuery(query);
    // The same object is set again after being changed so that observers of the mapped list re-run
    // the query.
    searchState.setValue(state);
  }

  /**
   * The given index is always used; an existing state's query is carried over.
   */
  public void setIndex(int index) {
    SearchState previous = searchState.getValue();
    SearchState state = new SearchState(index);

    if (previous != null) {
      state.setQuery(previous.getQuery());
    }

    searchState.setValue(state);
  }
}
