#!/usr/bin/perl
# Fixes library values for aapt v1: inlines <macro> values (material >= 1.6) and drops
# <attr name="android:X"/> where framework-res lacks X (core >= 1.7 names android:lStar).
use strict; use warnings; use File::Find;
my ($attrs, @dirs) = @ARGV;
open(my $a, '<', $attrs) or die; my %fw = map { chomp; $_ => 1 } <$a>;
my (%macro, @files);
find(sub { push @files, $File::Find::name if /\.xml$/ }, @dirs);
for my $f (@files) {
  next unless $f =~ m{/values[^/]*/};
  open(my $h, '<', $f) or die; local $/; my $x = <$h>;
  while ($x =~ m{<macro name="([^"]+)">([^<]*)</macro>}g) { $macro{$1} = $2; }
}
for my $f (@files) {
  open(my $h, '<', $f) or die; my $x = do { local $/; <$h> }; close $h;
  my $o = $x;
  $x =~ s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
  for (1..3) { $x =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge; }
  $x =~ s{\s*<attr name="android:(\w+)"\s*/>}{$fw{$1} ? $& : ""}ge;
  if ($x ne $o) { open(my $w, '>', $f) or die; print $w $x; }
}
