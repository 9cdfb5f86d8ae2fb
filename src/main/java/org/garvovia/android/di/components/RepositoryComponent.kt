/*
 * Child of AppComponent, declared in AppModule, that builds the challenge, leaderboard and profile
 * repositories from the parent's bindings. Its Builder needs no setters because every input comes
 * from the parent.
 */
package org.garvovia.android.di.components

import dagger.Subcomponent

import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.network.repository.LeaderBoardRepository
import org.garvovia.android.network.repository.ProfileRepository

@Subcomponent
interface RepositoryComponent {

  @Subcomponent.Builder
  interface Builder {
    fun build(): RepositoryComponent
  }

  fun ChallengeRepository(): ChallengeRepository
  fun LeaderBoardRepository(): LeaderBoardRepository
  fun ProfileRepository(): ProfileRepository
}
